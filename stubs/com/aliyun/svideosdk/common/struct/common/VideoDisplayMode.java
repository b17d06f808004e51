// Stand-in for the Aliyun short-video SDK's VideoDisplayMode.
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode { FILL }
