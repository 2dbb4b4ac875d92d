package com.umeng.message;

import android.content.Context;
import android.util.Log;

/** Plain stand-in for the umeng push service: it logs the alias and tag removals it is asked for. */
public class PushAgent {

    public static PushAgent getInstance(Context context) {
        return new PushAgent();
    }

    public TagManager getTagManager() {
        return new TagManager();
    }

    public void removeAlias(String alias, String aliasType) {
        Log.i("PushAgent", "removeAlias " + alias + " " + aliasType);
    }

    public static class TagManager {

        public void reset() {
            Log.i("PushAgent", "reset tags");
        }
    }
}
