// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: only the members this app calls.
// It does not rescale layouts: it only keeps the design size it is given, and layouts show in plain dp.
package me.jessyan.autosize;

/**
 * Keeps the design screen size, in dp, that layouts are meant for.
 */
public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int designWidthInDp;
    private int designHeightInDp;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }
}
