/*
 * Final class with nothing inside it, so it offers no helpers.
 */
package com.quavitia.moonphases.activities;

final public class ViewHelpers {
}
