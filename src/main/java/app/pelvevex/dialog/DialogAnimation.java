/*
 * The three animation styles a dialog's parameters can select.
 */
package app.pelvevex.dialog;

public enum DialogAnimation {
    POP,
    SIDE,
    SLIDE,
}
