/*
 * Static entry points for starting and running tasks, each forwarding its arguments unchanged to
 * BlockingBuilders or CommonBuilders and returning that result. The blocking calls go to
 * BlockingBuilders, while launch and withContext go to CommonBuilders, so callers reach both
 * builder sets through this one class.
 */
package app.coroutines;

import async.AsyncCallback;
import async.AsyncContext;

import functions.BinaryFunction;

import lang.VoidResult;

public final class CoroutineBuildersKt {

    /**
     * Declares InterruptedException because the blocking builder it delegates to can be
     * interrupted while waiting.
     */
    public static final <T> T runBlocking(AsyncContext context, BinaryFunction<? super TaskScope, ? super AsyncCallback<? super T>, ? extends Object> block) throws InterruptedException {
        return BlockingBuilders.runBlocking(context, block);
    }

    /**
     * The mask and marker arguments pass through untouched; how they pick default arguments is
     * decided entirely by CommonBuilders.
     */
    public static Task launchDefaults(TaskScope scope, AsyncContext context, StartMode start, BinaryFunction block, int mask, Object marker) {
        return CommonBuilders.launchDefaults(scope, context, start, block, mask, marker);
    }

    public static final Task launch(TaskScope scope, AsyncContext context, StartMode start, BinaryFunction<? super TaskScope, ? super AsyncCallback<? super VoidResult>, ? extends Object> block) {
        return CommonBuilders.launch(scope, context, start, block);
    }

    public static Object runBlockingDefaults(AsyncContext context, BinaryFunction block, int mask, Object marker) throws InterruptedException {
        return BlockingBuilders.runBlockingDefaults(context, block, mask, marker);
    }

    public static final <T> Object withContext(AsyncContext context, BinaryFunction<? super TaskScope, ? super AsyncCallback<? super T>, ? extends Object> block, AsyncCallback<? super T> callback) {
        return CommonBuilders.withContext(context, block, callback);
    }
}
