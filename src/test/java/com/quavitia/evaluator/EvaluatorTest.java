/*
 * Tests the expression evaluator. It checks operator precedence and associativity, x and y
 * arguments, added variables, the constants Pi and E, and built-in functions. It also checks that
 * a refused expression leaves the earlier one in place.
 */
package com.quavitia.evaluator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class EvaluatorTest {

    @Test
    public void precedenceAndAssociativity() {
        Evaluator e = new Evaluator();
        assertEquals(14, e.eval("2 + 3 * 4"), 0);
        assertEquals(3, e.eval("8-3-2"), 0);
        // Power is right-associative: 2^(3^2) = 2^9 = 512, not (2^3)^2 = 64.
        assertEquals(512, e.eval("2^3^2"), 0);
        // Unary minus binds looser than power: -(2^2) = -4.
        assertEquals(-4, e.eval("-2^2"), 0);
        assertEquals(-6, e.eval("2*-3"), 0);
        assertEquals(9, e.eval("(1+2)*3"), 0);
    }

    @Test
    public void xYVariablesConstantsAndFunctions() {
        // eval(2, 3) binds x = 2 and y = 3, so 2*3+1 = 7.
        assertEquals(7, new Evaluator("x*y+1").eval(2, 3), 0);
        Evaluator e = new Evaluator();
        e.addVariable("v", 2);
        assertTrue(e.setExpression("v*Pi + E"));
        assertEquals(2 * Math.PI + Math.E, e.eval(), 1e-12);
        assertEquals(9, e.eval("max(2,5) + sqrt(16)"), 0);
        assertEquals(3, e.eval("log(8, 2)"), 1e-12);
        // W(E) = 1 because 1·e^1 = e; -0.3 lies on the principal branch above -1/e.
        assertEquals(1, e.eval("lambertw(E)"), 1e-9);
        assertEquals(-0.4894022, e.eval("lambertw(-0.3)"), 1e-6);
    }

    @Test
    public void badExpressionsAreRefusedAndKeepThePreviousOne() {
        Evaluator e = new Evaluator("x+1");
        for (String bad : new String[]{"2 3", "sin(1,2)", "max(1)", "foo(1)", "1..2", "(1+2", "2+", "3$"})
            assertFalse(bad, e.setExpression(bad));
        // All eight refusals left "x+1" in place, so eval(4) gives 5.
        assertEquals(5, e.eval(4), 0);
        assertThrows(RuntimeException.class, () -> e.eval("2 3"));
        assertThrows(RuntimeException.class, () -> e.getVariableValue("missing"));
    }
}
