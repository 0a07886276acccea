package com.cymevio.base;

import com.cymevio.base.Analysis.AnalysisUtils;
import com.github.moduth.blockcanary.BlockCanaryContext;

/**
 * 调试时卡顿检测的配置：主线程一次处理超过阈值即记为卡顿，记录里带上版本和网络类型。
 */
public class AppBlockCanaryContext extends BlockCanaryContext {

  private static final int BLOCK_THRESHOLD_MS = 500;

  @Override public String provideQualifier() {
    return AnalysisUtils.getVersionName(provideContext());
  }

  @Override public String provideNetworkType() {
    return AnalysisUtils.getNetworkType(provideContext());
  }

  @Override public int provideBlockThreshold() {
    return BLOCK_THRESHOLD_MS;
  }
}
