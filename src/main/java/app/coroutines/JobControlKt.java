/*
 * Static forwarding layer: each method hands its argument straight to the same-named TaskSupport
 * method, to cancel tasks or wrap a Task as a CompletableTask.
 */
package app.coroutines;

import async.AsyncContext;

public final class JobControlKt {
    public static final void cancelChildren(AsyncContext context) {
        TaskSupport.cancelChildren(context);
    }

    public static CompletableTask asHandleDefaults(Task task, int mask, Object marker) {
        return TaskSupport.asHandleDefaults(task, mask, marker);
    }

    public static final void cancelJob(Task task) {
        TaskSupport.cancelJob(task);
    }

    public static final CompletableTask asHandle(Task task) {
        return TaskSupport.asHandle(task);
    }
}
