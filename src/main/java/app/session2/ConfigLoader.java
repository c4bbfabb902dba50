package app.session2;

import java.util.Map;

import qg.p_2;

public interface ConfigLoader {
    /**
     * Both p_2 arguments share a type, so swapped arguments still compile.
     */
    Object load(Map map, p_2 first, p_2 second, ig.d_2 continuation);
}
