/*
 * One entry of PopUpPanel's pop-up menu list. PopUpPanel keeps a field of this type and calls
 * nothing on it, so the class has no members.
 */
package ixvedex.wizard;

class ListItem {
}
