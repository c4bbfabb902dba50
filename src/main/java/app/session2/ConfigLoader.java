package app.session2;

import java.util.Map;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

public interface ConfigLoader {
    /**
     * Both Function2 arguments share a type, so swapped arguments still compile.
     */
    Object load(Map map, Function2 first, Function2 second, Continuation continuation);
}
