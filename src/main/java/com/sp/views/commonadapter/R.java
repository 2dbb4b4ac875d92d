package com.sp.views.commonadapter;

public final class R {

    public static final class attr {
        public static final int layoutManager = 0x7f0101fa;
        public static final int reverseLayout = 0x7f0101fc;
        public static final int spanCount = 0x7f0101fb;
        public static final int stackFromEnd = 0x7f0101fd;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0a00d1;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0f0008;
        public static final int sp_common_adapter_tag_item = 0x7f0f000c;
    }

    public static final class styleable {
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;
        public static final int[] RecyclerView = {
                android.R.attr.orientation,
                R.attr.layoutManager,
                R.attr.spanCount,
                R.attr.reverseLayout,
                R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_orientation = 0;
    }
}
