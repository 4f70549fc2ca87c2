/*
 * Declares eighteen animation style constants; their ordinals follow declaration order.
 */
package app.ui;

public enum AnimationStyle {
    ORBIT,
    COMET,
    PULSE,
    OPPOSE,
    DASHED,
    DOTS,
    SNAKE,
    GLITCH,
    SCANNER,
    MORSE,
    SHOCKWAVE,
    TIDE,
    COLLISION,
    SPARK,
    FIREBALL,
    GALAXY,
    BUBBLES,
    STARFIELD;
}
