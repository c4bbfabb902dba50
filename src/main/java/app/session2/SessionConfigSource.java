package app.session2;

import eg.u_2;

public interface SessionConfigSource {

    Boolean getSessionEnabled();

    zg.a_2 getSessionRestartTimeout();

    Object refresh(ig.d_2 continuation);

    Double getSessionSamplingRate();

    abstract class DefaultImpls {
        /**
         * Default refresh returns at once and never uses the continuation.
         */
        public static Object refresh(SessionConfigSource sessionConfigSource, ig.d_2 continuation) {
            return u_2.a;
        }
    }
}
