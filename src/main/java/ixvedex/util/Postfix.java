/*
 * Evaluates arithmetic in two steps. inToPost turns leading signs into subtractions from zero,
 * then converts infix to space-separated postfix using an operator stack. eval computes that
 * postfix with a value stack. The operators are + - * / ^ and parentheses.
 */
package ixvedex.util;

import java.util.EmptyStackException;
import java.util.Stack;
import java.util.StringTokenizer;

public class Postfix {
   /**
    * An incoming '(' gets 20 so it never pops anything, while a stacked '(' gets 0 so nothing
    * below it is popped; any other character gets 0.
    */
   private static int prec(char op, boolean bStackOp) {
      int p = 0;

      switch(op) {
      	case '+':
      	case '-':
      		p = 12;
      		break;
      	case '/':
      	case '*':
      		p = 13;
      		break;
      	case '^':
      		p = 14;
      		break;
      	case '(':
      		if(bStackOp) ; //do nothing because p is already set to 0  
      		else p = 20;
      		break;
      	case ')':
      		p = 20;
      		break;
      }

      return p;
   }
	
	private static String scanForUnary(String s) {
		String outStr = s.trim();
		StringBuffer ret = null;
		boolean negCheck = true;
		char c;
		
		if(outStr == null || outStr.length() == 0) return outStr;
		else ret = new StringBuffer();
		
		for(int i=0; i < outStr.length(); i++) {
			c = outStr.charAt(i);
			// Spaces and line breaks are dropped, so later scanning sees operators and operands
			// packed together.
			if(c != ' ' && c != '\n' && c != '\r') {
				// a leading sign becomes a binary operation on zero
				if(negCheck) {
					if(c == '+' || c == '-') ret.append(0);
				}
				ret.append(c);
				// A sign at the start or right after '(' is unary, so "2*(-3)" becomes "2*(0-3)".
				negCheck = c == '(';
			}
		}
		return ret.toString();
	}
	
   public static String inToPost(String s) {
		s = scanForUnary(s);
      char[] charr = new char[s.length()];
      s.getChars(0, charr.length, charr, 0);
      Stack stk = new Stack();
		char c;
		boolean space = true;
      StringBuffer out = new StringBuffer();
      
		for(int i=0; i < charr.length; ) {
			c = charr[i];
         switch(c) {
         	case '+':
         	case '-':
         	case '/':
         	case '*':
         	case '^':
         	case '(':
         	   while(!stk.empty()
         	       && prec(((Character) stk.peek()).charValue(), true) >= prec(c, false)) {
         		   out.append(((Character) stk.pop()).charValue());
					out.append(" ");
         	   }
         	   stk.push(new Character(c));
         	   break;
         	case ')':
         	   while(!stk.empty() && ((Character) stk.peek()).charValue() != '(') {
                  out.append(((Character) stk.pop()).charValue());
						out.append(" ");
               }
         	   // Discards the matching '(' itself.
         	   stk.pop();
         	   break;           	   
         }
			// A scan of letters, digits and dots leaves i on the next character, which the next
			// pass handles. space stays true only when nothing was scanned, and then i must
			// advance by hand. Other characters are skipped.
			while(isAlphaNum(c) || c == '.') {
				space = false;
         	out.append(c);
         	if(++i < charr.length) c = charr[i];
         	else break;
			}
			if(space) i++;
			else if(i < charr.length) out.append(" ");
			space = true;
      }
      
      // Example: "-3+4*2" becomes "0-3+4*2" and then "0 3 - 4 2 * +".
      while(!stk.empty()) {
      	out.append(" ");
      	out.append(((Character) stk.pop()).charValue());
      }
		
      return out.toString();
   }

	public static boolean isAlphaNum(char c) {
		if((c >= '0' && c <= '9')||(c >= 'A' && c <= 'Z')||(c >= 'a' && c <= 'z')) return true;
		else return false;
	}

	public static double eval(String s) throws Exception, NumberFormatException {
		Double expr = null;
		StringTokenizer st = new StringTokenizer(s, " ");
		Double x = null, y = null;
		Stack stk = new Stack();
		
		try {
			while(st.hasMoreTokens()) {
				expr = null;
				String token = st.nextToken();
				// Dispatch is on the first character only. Binary operators pop the right operand
				// first, so "8 2 -" computes 8 - 2.
				switch(token.charAt(0)) {
					case '+':
						x = (Double) stk.pop();
						y = (Double) stk.pop();
						expr = new Double( y.doubleValue() + x.doubleValue() );
						break;
					case '-':
						x = (Double) stk.pop();
						y = (Double) stk.pop();
						expr = new Double( y.doubleValue() - x.doubleValue() );
						break;
					case '*':
						x = (Double) stk.pop();
						y = (Double) stk.pop();
						expr = new Double( y.doubleValue() * x.doubleValue() );
						break;
					case '/':
						x = (Double) stk.pop();
						y = (Double) stk.pop();
						expr = new Double( y.doubleValue() / x.doubleValue() );
						break;
					case '^':
						x = (Double) stk.pop();
						y = (Double) stk.pop();
						expr = new Double( Math.pow(y.doubleValue(), x.doubleValue()) );
						break;
					default:
						expr = new Double( token );
				}
				stk.push(expr);  
			}   
		}
		catch(NumberFormatException nfe) {
			throw new NumberFormatException("Error in expression, badly formed number");
		}
		catch(EmptyStackException ese) {
			throw new Exception("Syntax error in expression");
		}

		expr = (Double) stk.pop();
		// Exactly one value must remain; leftovers such as "1 2" count as a syntax error.
		if(!stk.empty()) throw new Exception("Syntax error in expression");

		return expr.doubleValue();
	}
}
