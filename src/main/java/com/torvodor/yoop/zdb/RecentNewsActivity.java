package com.torvodor.yoop.zdb;

/**
 * 最新动态: the first commit holds this screen as YDXLIntroductionActivity (its TAG still reads
 * "RecentNewsActivity", its layout is act_recentnews), the update server's page in a web view.
 */
public class RecentNewsActivity extends YDXLIntroductionActivity {
}
