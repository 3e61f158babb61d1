// Stand-in for the Huawei Mobile Services SDK (HMS): callback for a task that succeeded.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T>
{
    void onSuccess(T result);
}
