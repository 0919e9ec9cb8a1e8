/*
 * Runs a background job on a single-thread scheduler that loads the customers AdminService returns
 * for scanning and gives up those whose waiting window has passed. Each run formats the current
 * time as a yyyy-MM-dd HH:mm:ss string and compares it with the customer's time strings through
 * TimeCalculate. executeCrawlTimer has to be called to schedule the job, and stop shuts the
 * scheduler down.
 */
package com.lordenor.listener;

import com.lordenor.pojo.Customer;
import com.lordenor.service.AdminService;
import com.lordenor.tool.TimeCalculate;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 扫描定时任务
 */
public class ScanService {

    /**
     * One worker thread; executeCrawlTimer replaces this pool with a new one if stop() has already
     * shut it down.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    public void executeCrawlTimer() {
        //首次延迟半小时，之后每隔一小时执行一次
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // A fresh service, formatter and calculator per run, so nothing is shared between
                // runs; SimpleDateFormat instances are not thread-safe.
                AdminService as = new AdminService();
                DateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                Date dDate = new Date();
                // now is fixed once per run, so every customer in the same run is checked against
                // the same instant.
                String now = format2.format(dDate);

                TimeCalculate tc = new TimeCalculate();

                String time;
                String addTime;

                try {

                    List<Customer> list = as.getScan();// 得到待扫描的客户信息
                    Iterator<Customer> it = list.iterator();
                    while (it.hasNext()) {
                        Customer cu = it.next();
                        // The two flags pick one of three exclusive cases; a customer with neither
                        // flag equal to "1" is never given up here.
                        if (cu.getFlag().equals("1") && cu.getFlag2().equals("1")) {//如果是被标记的并且已经进行了加载客户等待，则放弃客户
                            if (tc.Longs(now, cu.getTime1_end()) > 0) {//当前时间大于等待加载该客户的计件时间结束时间
                                as.GiveUp(cu.getId());
                            }
                        } else if (cu.getFlag().equals("1") && !cu.getFlag2().equals("1")) {//如果是被标记的，但是还没进行加载客户等待
                            time = cu.getTime();
                            // For a flagged customer not yet loaded, the deadline is derived from
                            // the customer's own time by tc.addTime with the amount 2, not from
                            // getTime1_end.
                            addTime = tc.addTime(time, 2);
                            if (tc.Longs(now, addTime) > 0) {//当前时间大于该客户计件时间的2小时之后，自动放弃该客户
                                as.GiveUp(cu.getId());
                            }
                        } else if (cu.getFlag2().equals("1") && !cu.getFlag().equals("1")) {//如果被加载，但是没标记
                            if (tc.Longs(now, cu.getTime1_end()) > 0) {//并且已经超时
                                as.GiveUp(cu.getId());
                            }
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        };
        // Delay 1800 s and period 3600 s: the first scan runs 30 minutes after scheduling, then
        // once an hour.
        if (scheduler.isShutdown()) { //如果停掉了，就打开
            scheduler = Executors.newScheduledThreadPool(1);
            scheduler.scheduleAtFixedRate(task, 1800, 3600, TimeUnit.SECONDS);
        } else {//如果没有停止，直接调度
            scheduler.scheduleAtFixedRate(task, 1800, 3600, TimeUnit.SECONDS);
        }
    }

    /**
     * Stops further periodic runs; a scan already in progress is allowed to finish.
     */
    public void stop() {
        scheduler.shutdown();
    }
}
