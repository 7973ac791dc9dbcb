package app.pelvevex.dialog;

/**
 * This is the look carried in DialogConfig.Params.config.
 */
public enum DialogStyle {
}
