/*
 * Ties the hourly customer give-up job to the web application's lifetime: startup creates a
 * ScanService and schedules it, and shutdown stops its scheduler.
 */
package com.lordenor.listener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 定时获取扫描计件信息
 */
public class CrawlTimerListener implements ServletContextListener {
    private ScanService ss;

    public void contextInitialized(ServletContextEvent e) {
        ss = new ScanService();
        ss.executeCrawlTimer();
    }

    public void contextDestroyed(ServletContextEvent e) {
        ss.stop();
    }

}
