package com.dalletec.frame.model;

import java.io.Serializable;

/**
 * Abstract serializable base class.
 */
public abstract class BaseModel implements Serializable {

}
