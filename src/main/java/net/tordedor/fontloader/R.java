package net.tordedor.fontloader;

public final class R {
    public static final class attr {
        public static final int fontFamily = 0x7f010107;
        public static final int fontFile = 0x7f010106;
        public static final int fontFilePattern = 0x7f010109;
        public static final int fontVariant = 0x7f010108;
    }
    public static final class string {
        public static final int app_name = 0x7f060015;
    }
    public static final class styleable {
        public static final int[] TextView = {
            0x7f010106, 0x7f010107, 0x7f010108, 0x7f010109
        };
        public static final int TextView_fontFamily = 1;
        public static final int TextView_fontFile = 0;
        public static final int TextView_fontFilePattern = 3;
        public static final int TextView_fontVariant = 2;
    }
}
