/*
 * Casts the untyped argument to Ktor's HttpTimeoutConfig and returns what configureTimeout on
 * LocationService$getUserLocation$2 returns for it.
 */
package com.priteza.tempovpn.ktor;

import io.ktor.client.plugins.HttpTimeoutConfig;

import unnamed.ActionSuspendFunction;

public final class TimeoutConfigInvoker implements ActionSuspendFunction {
    @Override
    public final Object invoke(Object obj) {
        HttpTimeoutConfig httpTimeoutConfig = (HttpTimeoutConfig) obj;
        return LocationService$getUserLocation$2.configureTimeout(httpTimeoutConfig);
    }
}
