/*
 * Unchecked exception that carries an integer error code beside its message; the code stays 0
 * unless it is given to the two-argument constructor or to setErrorCode.
 */
package com.dalletec.frame.exception;

@SuppressWarnings("serial")
public class CodedException extends RuntimeException {

    private int errorCode;

    public CodedException() {
    }

    public CodedException(String detailMessage) {
        super(detailMessage);
    }

    public CodedException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
