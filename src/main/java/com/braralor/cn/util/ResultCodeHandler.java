/*
 * Singleton HTTP error handler registered by initHttp; handles returns true only for the
 * token-expired code, via AppInitializer.handleErrorCode.
 */
package com.braralor.cn.util;

import com.cydezo.http.ErrorHandler;

final class ResultCodeHandler implements ErrorHandler {

    private static final ResultCodeHandler instance = new ResultCodeHandler();

    private ResultCodeHandler() {

    }

    public static ErrorHandler getInstance() {
        return instance;
    }


    @Override
    public boolean handles(int errorCode) {
        return AppInitializer.handleErrorCode(errorCode);
    }
}
