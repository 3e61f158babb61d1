// Stand-in for the Huawei Mobile Services SDK (HMS): a task that is already finished, with a result or an error.
package com.huawei.hmf.tasks;

public class Task<T>
{
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception)
    {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> fromResult(T result)
    {
        return new Task<T>(result, null);
    }

    public static <T> Task<T> fromException(Exception e)
    {
        return new Task<T>(null, e);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> l)
    {
        if (exception == null)
        {
            l.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l)
    {
        if (exception != null)
        {
            l.onFailure(exception);
        }
        return this;
    }
}
