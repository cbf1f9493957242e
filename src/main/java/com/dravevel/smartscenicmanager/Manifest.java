package com.dravevel.smartscenicmanager;

public final class Manifest {
  public static final class permission {
    /**
     * Permission name prefixed with APPLICATION_ID, com.dravevel.scenic.mgc.
     */
    public static final String JPUSH_MESSAGE = "com.dravevel.scenic.mgc.permission.JPUSH_MESSAGE";
  }
}
