package com.evviza.nameArt.colorselection;

/**
 * Colour picker dialog type; TextSelect only declares a field of it, so it has no members.
 */
public class AmbilWarnaDialog {
}
