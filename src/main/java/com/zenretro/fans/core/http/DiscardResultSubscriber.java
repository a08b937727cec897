/*
 * Serves as a request subscriber for calls whose success result is not needed; failures are left
 * to NoTipRequestSubscriber.
 */
package com.zenretro.fans.core.http;

import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;

/**
 * A subscriber whose only override, onSuccess, does nothing, so successful results are dropped.
 */
class DiscardResultSubscriber extends NoTipRequestSubscriber<Object> {
    @Override
    public void onSuccess(Object result) {

    }
}
