// Stand-in for the hermit astro library's AstroError, which no registry serves: thrown when a
// quantity does not exist, such as a moon rise on a day without one.
package org.hermit.astro;

public class AstroError extends Exception {
    public AstroError(String message) {
        super(message);
    }
}
