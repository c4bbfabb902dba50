/*
 * Contract for a source of optional session settings, where null means unset. DefaultImpls.refresh
 * does nothing and returns Unit immediately.
 */
package app.session2;

import java.time.Duration;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SessionConfigSource {

    Boolean getSessionEnabled();

    Duration getSessionRestartTimeout();

    Object refresh(Continuation continuation);

    Double getSessionSamplingRate();

    abstract class DefaultImpls {
        public static Object refresh(SessionConfigSource sessionConfigSource, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}
