/*
 * Back-key listener that inherits PopupKeyListener unchanged, so Back ends the purchase as eBack.
 */
package MelviRa.Launcher;

public class ActivateKeyListener extends PopupKeyListener
{
}
