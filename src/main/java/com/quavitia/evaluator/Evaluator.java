/*
 * Parses a text formula once into a tree of nodes, then evaluates that tree as often as needed
 * with x and y supplied per call. setExpression lowercases the text, appends a NUL terminator and
 * runs a recursive-descent parser. exprTree handles + and -, term handles * and /, signedFactor a
 * leading sign, powerSign ^, and factor handles numbers, names, function calls and brackets. Each
 * of these reads the shared current token that parseExpr fills in (tokenType, nodeType,
 * tokenValue) and moves forward through the shared position p. evalTree then walks the tree
 * recursively, reading xval and yval, which the eval overloads set before evaluating.
 */
package com.quavitia.evaluator;

import java.util.Hashtable;

public class Evaluator {

  /**
   * Node type of the current token: the operator node for + - * / ^, xNode or yNode for a
   * variable, or the function index for a function name. For brackets, commas and numbers it keeps
   * its previous value.
   */
  private int nodeType;
  /**
   * Kind of the current token, one of the 1000-range token constants.
   */
  private int tokenType;
  private double tokenValue;         // the value, if token is a number
  private double xval, yval;         // needed to pass in x and y values for eval
  private int p;                     // points to position in currExpr
  private String currExpr;
  /**
   * Root of the last tree that parsed successfully; null until a formula parses.
   */
  private Tree currTree;
    /**
     * User-defined names, keyed in lower case, which the tokenizer turns into numeric constants
     * while parsing.
     */
    private final Hashtable<String, Double> varList = new Hashtable<>();
  /**
   * An entry's position in this array is its function's node type. functionTable[j] must name the
   * function whose node constant is j, because parseExpr returns the matching index as nodeType
   * and evalTree switches on it. The search loop's upper bound, lambertwNode, must stay the last
   * index.
   */
  private static final String[] functionTable =
  {    "abs", "acos",  "asin"  , "atan", "atan2", "ceil", "cos", "exp",
              "floor", "ln", "max", "min", "round", "sin", "sqrt", "tan",
              "sec", "csc", "cot", "asec", "acsc", "acot", "acot2",
              "sech", "csch", "coth", "asech", "acsch", "atanh", "acoth",
              "signum", "root", "log10", "log", "lambertw" };
  private static final int absNode   = 0,   acosNode  = 1,  asinNode   = 2,
                            atanNode  = 3,   atan2Node = 4,  ceilNode   = 5,
                            cosNode   = 6,   expNode   = 7,  floorNode  = 8,
                            lnNode    = 9,   maxNode   = 10, minNode    = 11,
                            roundNode = 12,  sinNode   = 13, sqrtNode   = 14,
                            tanNode   = 15,  secNode   = 16, cscNode    = 17,
                            cotNode   = 18,  asecNode  = 19, acscNode   = 20,
                            acotNode  = 21,  acot2Node = 22, sechNode   = 23,
                            cschNode  = 24,  cothNode  = 25, asechNode  = 26,
                            acschNode = 27,  atanhNode = 28, acothNode  = 29,
                            signumNode    = 30, rootNode    = 31, log10Node   = 32,
                            logNode       = 33, lambertwNode= 34;
  /**
   * Token kinds, read from tokenType. addOp and mulOp each stand for two operators, which nodeType
   * tells apart.
   */
  private static final int  addOp = 1000,  mulOp = 1001,
                                    pwrOp = 1002, unsConst = 1003,
                                    comma = 1004, lBracket = 1005,
                                    rBracket = 1006, variable = 1007,
                                    funName = 1008, endExpr = 1009;
  /**
   * Node types for operators, x, y and constants. They lie outside 0 to 34, so evalTree's first
   * switch never catches a function node, which falls through to the second switch.
   */
  private static final int  posNode = 100, negNode = 101, plusNode = 102,
                                    minusNode = 103, mulNode = 104,
                                    divNode = 105, pwrNode = 106, xNode = 107,
                                    yNode = 108, constNode = 109;


  public Evaluator () { }
  public Evaluator (double x) { this (); xval = x; }
  public Evaluator (double x, double y) { this (x); yval = y; }
  /**
   * The result of setExpression is not checked here: a formula that does not parse leaves currTree
   * null, and a later eval() throws.
   */
  public Evaluator (String formula) { this (); setExpression (formula); }
  public Evaluator (String formula, double x) {this (formula); xval = x; }
  public Evaluator (String formula, double x, double y) {
    this (formula, x);  yval = y;
  }

  /**
   * A node uses only left for a sign or a one-argument function, and both left and right for a
   * binary operator or a two-argument function. It uses constValue only when nodeType is
   * constNode.
   */
  class TreeRec {
    int nodeType;
    double constValue;
    Tree left, right;
  }

  class Tree extends TreeRec { }

  /**
   * Restarts the tokenizer at position 0 and reads the first token, since every parsing method
   * expects the current token to be read already.
   */
  private Tree buildExprTree (String s) {
    Tree t;

    p = 0;
    parseExpr ();
    t = exprTree ();
    // Requiring endExpr rejects trailing text. For "2 3" the expression ends after 2, the next
    // token is a number, and so this throws.
    matchToken (endExpr);

    return t;
  }

  private Tree createConstNode (double value) {
    Tree p = new Tree();

    p.nodeType = constNode;
    p.constValue = value;
    return p;
  }

  private Tree createNode (int type, Tree l, Tree r) {
    Tree p = new Tree();

    p.nodeType = type;
    p.left = l;
    p.right = r;

    return p;
  }

  /**
   * Evaluates bottom-up by recursion, so stack use grows with nesting depth. Arithmetic follows
   * double rules, so 1/0 gives Infinity rather than an exception. Operator, variable and constant
   * nodes are handled in this first switch; anything else falls through to the function switch.
   */
  private double evalTree (Tree t) {
      switch (t.nodeType) {
          case posNode:
              return evalTree (t.left);
          case negNode:
              return -evalTree (t.left);
          case plusNode:
              return  evalTree (t.left) + evalTree (t.right);
          case minusNode:
              return  evalTree (t.left) - evalTree (t.right);
          case mulNode:
              return  evalTree (t.left) * evalTree (t.right);
          case divNode:
              return  evalTree (t.left) / evalTree (t.right);
          case pwrNode:
              return  Math.pow (evalTree (t.left), evalTree (t.right));
          case xNode:
              return  xval;
          case yNode:
              return  yval;
          case constNode:
              return  t.constValue;
      }

      switch (t.nodeType) {
          case absNode:
              return  Math.abs   (evalTree (t.left));
          case acosNode:
              return  Math.acos  (evalTree (t.left));
          case asinNode:
              return  Math.asin  (evalTree (t.left));
          case atanNode:
              return  Math.atan  (evalTree (t.left));
          case atan2Node:
              return  Math.atan2 (evalTree (t.left), evalTree (t.right));
          case ceilNode:
              return  Math.ceil  (evalTree (t.left));
          case cosNode:
              return  Math.cos   (evalTree (t.left));
          case expNode:
              return  Math.exp   (evalTree (t.left));
          case floorNode:
              return  Math.floor (evalTree (t.left));
          case lnNode:
              return  Math.log   (evalTree (t.left));
          case maxNode:
              return  Math.max   (evalTree (t.left), evalTree (t.right));
          case minNode:
              return  Math.min   (evalTree (t.left), evalTree (t.right));
          case roundNode:
              // Math.round(double) returns a long, widened back to double here; 2.5 rounds to 3.0
              // and -2.5 to -2.0.
              return  Math.round (evalTree (t.left));
          case sinNode:
              return  Math.sin   (evalTree (t.left));
          case sqrtNode:
              return  Math.sqrt  (evalTree (t.left));
          case tanNode:
              return  Math.tan   (evalTree (t.left));

          case secNode:
              return MathPlus.sec    (evalTree (t.left));
          case cscNode:
              return MathPlus.csc    (evalTree (t.left));
          case cotNode:
              return MathPlus.cot    (evalTree (t.left));
          case asecNode:
              return MathPlus.asec   (evalTree (t.left));
          case acscNode:
              return MathPlus.acsc   (evalTree (t.left));
          case acotNode:
              return MathPlus.acot   (evalTree (t.left));
          case acot2Node:
              return MathPlus.acot2  (evalTree (t.left), evalTree (t.right));
          case sechNode:
              return MathPlus.sech   (evalTree (t.left));
          case cschNode:
              return MathPlus.csch   (evalTree (t.left));
          case cothNode:
              return MathPlus.coth   (evalTree (t.left));
          case asechNode:
              return MathPlus.asech  (evalTree (t.left));
          case acschNode:
              return MathPlus.acsch  (evalTree (t.left));
          case atanhNode:
              return MathPlus.atanh  (evalTree (t.left));
          case acothNode:
              return MathPlus.acoth  (evalTree (t.left));
          case signumNode:
              return MathPlus.signum (evalTree (t.left));
          case rootNode:
              return MathPlus.root   (evalTree (t.left), evalTree (t.right));
          case log10Node:
              return MathPlus.log10  (evalTree (t.left));
          case logNode:
              return MathPlus.log    (evalTree (t.left), evalTree (t.right));
          case lambertwNode:
              return MathPlus.lambertw(evalTree (t.left));
          // Reached only for a node type that no case covers.
          default:
              throw new RuntimeException ();
      }
  }

  /**
   * Builds sums and differences left-associatively by growing the tree on the left. "1-2-3"
   * becomes (1-2)-3 = -4, not 1-(2-3) = 2.
   */
  private Tree exprTree () {
      int tt;
      Tree  t1;

      t1 = term ();
      while (tokenType == addOp) {
          // nodeType is saved before parseExpr, because parseExpr overwrites it with the next
          // token's type.
          tt = nodeType;
          parseExpr ();
          t1 = createNode (tt, t1, term ());
      }

      return t1;
  }

  /**
   * Handles the innermost operands. On return, the token after the operand is already current.
   */
  private Tree factor () {
      Tree t, t1;
      int  funcType;

      switch (tokenType) {
          case unsConst:
              t = createConstNode (tokenValue);
              parseExpr ();
              return t;
          case variable:
              t = createNode (nodeType, null, null);
              parseExpr ();
              return t;
          // A function name must be followed by a bracket, and the first argument is parsed as a
          // full expression.
          case funName:
              funcType = nodeType;
              parseExpr ();
              matchToken (lBracket);
              t1 = createNode (funcType, exprTree (), null);
              // These six functions take exactly two comma-separated arguments and every other
              // function takes one, so "max(1)" or "sin(1,2)" fails at the next matchToken.
              if (funcType == atan2Node ||
                      funcType == acot2Node ||
                      funcType == rootNode  ||
                      funcType == logNode   ||
                      funcType == maxNode   ||
                      funcType == minNode) {
                  matchToken (comma);
                  t1.right = exprTree ();
              }
              matchToken (rBracket);
              return t1;
          case lBracket:
              parseExpr ();
              t = exprTree ();
              matchToken (rBracket);
              return t;
          default:
              throw new RuntimeException ();
      }
  }

    /**
     * Consumes the expected token and reads the next one. Any other token aborts the parse with an
     * exception, which setExpression turns into false.
     */
    private void matchToken (int tt)
    {
      if (tokenType != tt)
        throw new RuntimeException ();
      parseExpr ();
    }

  /**
   * Reads one token starting at p and leaves p just past it. The NUL appended by setExpression
   * stops every scan, and because p is not moved past it, calls made after the end keep returning
   * endExpr.
   */
  private void parseExpr () {
      StringBuffer ts = new StringBuffer();
      boolean fractionPart = false;
      char ch;
      int  j = 0,  i = 0;

      // skip blanks
      while (Character.isWhitespace (currExpr.charAt (p))) {
          p++;
      }

      ch = currExpr.charAt(p);
      switch (ch) {
          case '\0':
              tokenType = endExpr;
              break;
          case '^':
              p++;
              tokenType = pwrOp;
              nodeType = pwrNode;
              break    ;
          case '+':
              p++;
              tokenType = addOp;
              nodeType = plusNode;
              break;
          case '-':
              p++;
              tokenType = addOp;
              nodeType = minusNode;
              break;
          case '*':
              p++;
              tokenType = mulOp;
              nodeType = mulNode;
              break;
          case '/':
              p++;
              tokenType = mulOp;
              nodeType = divNode;
              break;
          case '(':
              p++;
              tokenType = lBracket;
              break    ;
          case ')':
              p++;
              tokenType = rBracket;
              break    ;
          case ',':
              p++;
              tokenType = comma;
              break    ;
          case '0':
          case '1':
          case '2':
          case '3':
          case '4':
          case '5':
          case '6':
          case '7':
          case '8':
          case '9':
              // Accepts digits with at most one decimal point: "3.14" gives 3.14, while "1.2.3"
              // throws at the second point. "1e5" throws, because after the number 1 the name "e5"
              // is not known.
              while  (Character.isDigit (currExpr.charAt(p))  ||
                      currExpr.charAt(p) == '.') {
                  if  (currExpr.charAt(p) == '.') {
                      if  (fractionPart) throw new RuntimeException();
                      else fractionPart = true;
                  }
                  ts.insert(i++, currExpr.charAt (p++));
              }
              tokenType = unsConst;
              tokenValue = Double.valueOf((ts.toString())).doubleValue();
              break;
          case '_':
          case 'a':  case 'b':  case 'c':  case 'd':  case 'e':  case 'f':  case 'g':
          case 'h':  case 'i':  case 'j':  case 'k':  case 'l':  case 'm':  case 'n':
          case 'o':  case 'p':  case 'q':  case 'r':  case 's':  case 't':  case 'u':
          case 'v':  case 'w':  case 'x':  case 'y':  case 'z':
          case 'A':  case 'B':  case 'C':  case 'D':  case 'E':  case 'F':  case 'G':
          case 'H':  case 'I':  case 'J':  case 'K':  case 'L':  case 'M':  case 'N':
          case 'O':  case 'P':  case 'Q':  case 'R':  case 'S':  case 'T':  case 'U':
          case 'V':  case 'W':  case 'X':  case 'Y':  case 'Z':
              // the first character is always taken, even a leading '_'
              do {
                  // The first character may be '_', but later characters must be letters or
                  // digits, so "a_b" ends the name at "a".
                  ts.insert(i++, currExpr.charAt (p++));
              } while (Character.isLetterOrDigit (currExpr.charAt(p)));

              // is it a defined variable?
              if (varList.containsKey(ts.toString())) {
                  // Names are checked in order: user variables first, then x and y, then
                  // functions, then the constants e and pi. A variable named "x" or "pi" therefore
                  // overrides the built-in meaning and becomes a fixed number in the tree.
                  tokenType = unsConst;
                  tokenValue = varList.get(ts.toString());
              } else if ("x".equals(ts.toString())) {
                  tokenType = variable;
                  nodeType = xNode;
              } else if ("y".equals(ts.toString())) {
                  tokenType = variable;
                  nodeType = yNode;
              } else {
                  // Test if it is a function
                  for (j = absNode; j <= lambertwNode; j++)
                      if (functionTable[j]. equals (ts.toString())) break;

                  // j ends at lambertwNode + 1 when no function name matched.
                  if (j <= lambertwNode) {
                      tokenType = funName;
                      nodeType = j;
                  } else if ("e".equals(ts.toString())) {
                      tokenType = unsConst;
                      tokenValue = Math.E;
                  } else if ("pi".equals(ts.toString())) {
                      tokenType = unsConst;
                      tokenValue = Math.PI;
                  } else throw new RuntimeException ();
              }
              break    ;

          default:
              throw new RuntimeException ();
      }
  }

  /**
   * Recursing on the right makes ^ right-associative, so "2^3^2" is 2^(3^2) = 512. The exponent is
   * parsed by powerSign, not signedFactor, so a signed exponent needs brackets: "2^(-1)" works but
   * "2^-1" throws.
   */
  private Tree powerSign () {
    Tree t = factor ();
    int tt;

    if (tokenType == pwrOp) {
      tt = nodeType;
      parseExpr ();
      t = createNode (tt, t, powerSign());
    }

    return t;
  }

  /**
   * A leading sign binds more loosely than ^, so "-2^2" gives -(2^2) = -4. A '+' sign is dropped
   * without making a node. Only one sign is taken, so "--2" throws, while "1--2" gives 3 because
   * the second '-' is the sign of the term.
   */
  private Tree signedFactor () {
    int tt;

    if (tokenType == addOp) {
      tt = (nodeType == minusNode) ? negNode : posNode;
      parseExpr ();
      if (tt == negNode) return createNode (negNode, powerSign(), null);
    }

    return powerSign ();
  }

  /**
   * Builds products and quotients left-associatively, so "8/4/2" is (8/4)/2 = 1. Each operand goes
   * through signedFactor, so "2*-3" is accepted.
   */
  private Tree term () {
    int tt;
    Tree t1;

    t1 = signedFactor ();
    while (tokenType == mulOp) {
      tt = nodeType;
      parseExpr();
      t1 = createNode (tt, t1, signedFactor ());
    }

    return t1;
  }

  /**
   * A null name or value throws NullPointerException. The name is kept in lower case, as
   * setExpression reads the text. The new value takes effect only at the next setExpression.
   */
  public void addVariable (String name, double value)
    { name = name.toLowerCase (); varList.remove (name); varList.put (name, value); }

  /**
   * Evaluates the last tree that built successfully, using the current xval and yval.
   */
  public double eval () { return evalTree (currTree); }

  public String getExpression () { return currExpr; }

  /**
   * Throws for a name never added. The name is lowercased first, so "A" and "a" are the same
   * variable.
   */
  public double getVariableValue (String name) {
      if (varList.containsKey(name.toLowerCase())) {
          return varList.get(name.toLowerCase());
      } else throw new RuntimeException ("Unknown variable, " + name);
  }

  public void removeAllVariables () {
    if (!varList.isEmpty ()) varList.clear ();
  }

  public void removeVariable (String name) { varList.remove (name.toLowerCase ()); }

  /**
   * Returns false on any parse error instead of throwing. By then currExpr already holds the new
   * text, while currTree keeps the tree from the last successful parse.
   */
  public boolean setExpression (String ex) {
    // Lowercasing makes names case-insensitive and matches the lower-case keys of varList; the NUL
    // marks the end of the text for parseExpr.
    currExpr = ex.trim().toLowerCase() + ((char) 0);   // add a 0 terminator
    try {
      currTree = buildExprTree (currExpr);
    } catch (Exception e) { return false; }
    return true;
  }

  public String toString () { return varList.toString (); }

  public int variableCount () { return varList.size (); }

  public boolean variableExists (String name) {
    return varList.containsKey (name.toLowerCase ());
  }

  /**
   * These next evaluation methods will throw a RuntimeException
   * if no expression tree has been built
   */
  public double eval (double x) { xval = x; return eval (); }
  /**
   * Sets y here; x is set in eval(x).
   */
  public double eval (double x, double y) { yval = y; return eval (x); }
  /**
   * Re-parses on every call, and throws if s does not parse. For repeated evaluation of one
   * formula, call setExpression once and then eval(x).
   */
  public double eval (String s) {
    if (!setExpression (s)) throw new RuntimeException ("Invalid expression, " + s);
    return eval ();
  }
  /**
   * The tree reads xval only when it is evaluated, so setting x before parsing gives the same
   * result.
   */
  public double eval (String s, double x) { xval = x; return eval (s); }
  public double eval (String s, double x, double y) {
    yval = y;  return eval (s, x);
  }
}
