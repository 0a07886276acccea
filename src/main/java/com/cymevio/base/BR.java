package com.cymevio.base;

public class BR {
  public static final int _all = 0;
  public static final int bean = 1;
  public static final int coin = 2;
  public static final int content = 3;
  public static final int fishBall = 4;
  public static final int info = 5;
  public static final int isMaster = 6;
  public static final int item = 7;
  public static final int result = 8;
  public static final int room = 9;
  public static final int self = 10;
  public static final int stats = 11;
  public static final int title = 12;
}
