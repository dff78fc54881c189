/*
 * Holds one stroke's drawing state for later replay. The constructor fixes the path, paint, brush
 * flags, scales and alpha in final fields. The two stamp bitmaps are the only fields that can
 * change afterwards, and each stays null until its setter runs. The getters return the stored
 * references as they are.
 */
package com.evviza.nameArt.DotsBrush;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One committed stroke of New_touchview: its path and the paint, brush mode, scales, alpha and
 * stamp bitmaps that were live when it was drawn.
 */
public class PathBitmap {
    private final Path mainpath;
    private final Paint paint_objval;
    private final boolean magicbrushonoff, textbrushonoff;
    private final float magicscaleval, textscaleval;
    private final int magicaplha;
    /**
     * These two are not final and not set by the constructor, so each is null until setmagicbitmap
     * or settextbitmap is called; a caller replaying the stroke has to allow for that.
     */
    private Bitmap magicbitmap, textbitmap;

    /**
     * The path and paint references are stored as given, with no copy made here, so later changes
     * to those objects show through getmainpath and getpaint_objval.
     */
    public PathBitmap(Path mainpath, Paint paint_objval, boolean magicbrushonoff, boolean textbrushonoff,
                      float magicscaleval, float textscaleval, int magicaplha) {
        this.mainpath = mainpath;
        this.paint_objval = paint_objval;
        this.magicbrushonoff = magicbrushonoff;
        this.textbrushonoff = textbrushonoff;
        this.magicscaleval = magicscaleval;
        this.textscaleval = textscaleval;
        this.magicaplha = magicaplha;
    }

    public void setmagicbitmap(Bitmap magicbitmap) {
        this.magicbitmap = magicbitmap;
    }

    public void settextbitmap(Bitmap textbitmap) {
        this.textbitmap = textbitmap;
    }

    public Path getmainpath() {
        return mainpath;
    }

    public Paint getpaint_objval() {
        return paint_objval;
    }

    public boolean ismagicbrushonoff() {
        return magicbrushonoff;
    }

    public boolean istextbrushonoff() {
        return textbrushonoff;
    }

    public float getmagicscaleval() {
        return magicscaleval;
    }

    public float gettextscaleval() {
        return textscaleval;
    }

    public int getmagicaplha() {
        return magicaplha;
    }

    public Bitmap getmagicbitmap() {
        return magicbitmap;
    }

    public Bitmap gettextbitmap() {
        return textbitmap;
    }
}
