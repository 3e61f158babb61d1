// Stand-in for the Huawei Mobile Services SDK (HMS): callback for a task that failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener
{
    void onFailure(Exception e);
}
