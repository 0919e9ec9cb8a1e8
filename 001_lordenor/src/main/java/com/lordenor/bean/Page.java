/*
 * Builds an HTML pagination bar as a string, in either a front-end ("user") or back-office
 * ("admin") style. Callers set url, crrent, sumPage, suffix and user (plus color and menuId for
 * the front-end style), then call getPageString once. It prefixes url with the configured
 * system_folder, computes a window of page numbers around the current page, and emits
 * previous/first, numbered, last and next links. Links take the form url_N.html when suffix is
 * "html"; otherwise a page=N parameter is added with ? or &, depending on whether url already
 * holds a query.
 */
package com.lordenor.bean;

import com.lordenor.tool.CommonUrl;

public class Page {
    private Integer menuId;
    private String pageString;
    private String url;
    /**
     * Current page number, starting at 1. It is unboxed in arithmetic, so it must be set before
     * getPageString runs.
     */
    private Integer crrent;
    /**
     * Total page count; a value of 1 or less produces placeholder text instead of links.
     */
    private Integer sumPage;
    private String suffix;
    private String user;
    private String color;

    public String getPageString() {

        // Mutates the url field itself, so a second call on the same instance prefixes the folder
        // again.
        url = CommonUrl.getValue("system_folder") + url;

        String temPage = "<div class=\"pages\">";
        // Not capped at sumPage: with crrent=5 and sumPage=5, the next link targets page 6.
        Integer next = crrent + 1;

        // Upper end of the page window, the smaller of crrent+4 and sumPage. For example, crrent=5
        // with sumPage=20 gives 9, and crrent=5 with sumPage=6 gives 6.
        int q = crrent + 4 < sumPage ? crrent + 4 : sumPage;//最后一页
        // Lower end of the window: crrent-3 when that is positive, otherwise 1 for crrent up to 3.
        // For example, crrent=5 gives 2; crrent=2 gives 1, because 2-3 and 2-2 fail the test and
        // 2-1 passes.
        int x = crrent - 3 > 0 ? (crrent - 3) : (crrent - 2) > 0 ? (crrent - 2) : (crrent - 1) > 0 ? (crrent - 1) : crrent;

        // A null user throws here. Any value other than "user" or "admin" skips both branches and
        // returns the previously stored pageString, which is null unless it was set.
        if (user.equals("user")) {

            // Appending menuId adds a ?, so every page link below then uses &page= instead of
            // ?page=.
            if (menuId != null) {
                url += "?menuId=" + menuId;
            }

            // Replaces the pages div opened above, adding color as an extra CSS class on the box.
            temPage = "<div class=\"paginationBox " + color + "\"><ul>";
            int up = 0;
            // Keeps the previous link on page 1 when already on the first page.
            if (crrent > 1) {//上一页也为1
                up = crrent - 1;
            } else {
                up = 1;
            }
            // suffix is only dereferenced inside this branch, so with one page or fewer it may be
            // null.
            if (sumPage > 1) {
                if (suffix.equals("html")) {
                    temPage += "<li class=\"pre\"><a href=\"" + url + "_" + up + ".html\">上一页</a></li>" +
                            "<li class=\"first\"><a href=\"" + url + "_" + 1 + ".html\">首页</a></li>";
                } else {
                    if (url.indexOf("?") < 0) {
                        temPage += "<li class=\"pre\"><a href=\"" + url + "?page=" + up + "\">上一页</a></li>" +
                                "<li class=\"first\"><a href=\"" + url + "?page=" + 1 + "\">首页</a></li>";
                    } else {
                        temPage += "<li class=\"pre\"><a href=\"" + url + "&page=" + up + "\">上一页</a></li> " +
                                "<li class=\"first\"><a href=\"" + url + "&page=" + 1 + "\">首页</a></li>";
                    }
                }

                if (sumPage / 10 >= 0) {
                    // The loop stops before q, so pages x through q-1 are listed. With crrent=5
                    // and sumPage=20, pages 2–8 appear, and page 5 is the non-clickable current
                    // item.
                    for (int i = x; i < q; i++) {
                        if (i == crrent) {
                            temPage += "<li class=\"current\"><a href=\"javascript:;\">" + crrent + "</a></li>";
                        } else {
                            if (suffix.equals("html")) {
                                temPage += "<li><a href=\"" + url + "_" + i + ".html\">" + i + "</a></li>";
                            } else {
                                if (url.indexOf("?") < 0) {
                                    temPage += "<li><a href=\"" + url + "?page=" + i + "\">" + i + "</a></li>";
                                } else {
                                    temPage += "<li><a href=\"" + url + "&page=" + i + "\">" + i + "</a></li>";
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < sumPage; i++) {
                        int e = i + 1;
                        if (i == crrent) {
                            temPage += "<b>" + crrent + "</b>";
                        } else {
                            if (suffix.equals("html")) {
                                temPage += "<li><a href=\"" + url + "_" + e + ".html\">" + i + "</a></li>";
                            } else {
                                if (url.indexOf("?") < 0) {
                                    temPage += "<li><a href=\"" + url + "?page=" + e + "\">" + i + "</a></li>";
                                } else {
                                    temPage += "<li><a href=\"" + url + "&page=" + e + "\">" + i + "</a></li>";
                                }
                            }
                        }
                    }
                }
                if (suffix.equals("html")) {
                    temPage += "<li class=\"last\"><a href=\"" + url + "_" + sumPage + ".html\">末页</a></li>" +
                            "<li class=\"next\"><a href=\"" + url + "_" + next + ".html\">下一页>></a></li>";
                } else {
                    if (url.indexOf("?") < 0) {
                        temPage += "<li class=\"last\"><a href=\"" + url + "?page=" + sumPage + "\">末页</a></li>" +
                                "<li class=\"next\"><a href=\"" + url + "?page=" + next + "\">下一页>></a></li>";
                    } else {
                        temPage += "<li class=\"last\"><a href=\"" + url + "&page=" + sumPage + "\">末页</a></li>" +
                                "<li class=\"next\"><a href=\"" + url + "&page=" + next + "\">下一页>></a></li>";
                    }
                }
            } else {
                // With one page or fewer, only the placeholder text is written inside the list.
                temPage += "分页暂无";
            }


            temPage += " </ul></div>";

            pageString = temPage;

        } else if (user.equals("admin")) {
            // The admin bar keeps the pages div opened at the top and ignores menuId and color. It
            // closes the div inside the last/next links.
            if (sumPage > 1) {
                int up = 0;
                if (crrent > 1) {//上一页也为1
                    up = crrent - 1;
                } else {
                    up = 1;
                }
                if (suffix.equals("html")) {
                    temPage += "<li class=\"prev\"><a href=\"" + url + "_" + up + ".html\"><<上一页</a> </li>" +
                            " <li class=\"first\"><a href=\"" + url + "_" + 1 + ".html\">首页</a></li>";
                } else {
                    if (url.indexOf("?") < 0) {
                        temPage += "<li class=\"prev\"><a href=\"" + url + "?page=" + up + "\"><<上一页</a></li>" +
                                "<li class=\"first\"> <a href=\"" + url + "?page=" + 1 + "\">首页</a></li>";
                    } else {
                        temPage += "<li class=\"prev\"><a href=\"" + url + "&page=" + up + "\"><<上一页</a></li>" +
                                "<li class=\"first\"> <a href=\"" + url + "&page=" + 1 + "\">首页</a></li>";
                    }
                }

                // From 10 pages up, only the window is shown, here including q: crrent=5 with
                // sumPage=20 lists pages 2–9. Below 10 pages, every page from 1 to sumPage is
                // listed.
                if (sumPage / 10 > 0) {
                    for (int i = x; i <= q; i++) {
                        if (i == crrent) {
                            // The current page gets class sed and a void javascript link instead
                            // of a page URL.
                            temPage += "<li class=\"sed\"><a href=\"javascript:void(0)\">" + crrent + "</a></li>";
                        } else {
                            if (suffix.equals("html")) {
                                temPage += "<li><a href=\"" + url + "_" + i + ".html\">" + i + "</a></li>";
                            } else {
                                if (url.indexOf("?") < 0) {
                                    temPage += "<li><a href=\"" + url + "?page=" + i + "\">" + i + "</a></li>";
                                } else {
                                    temPage += "<li><a href=\"" + url + "&page=" + i + "\">" + i + "</a></li>";
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 1; i <= sumPage; i++) {
                        if (i == crrent) {
                            temPage += "<li class=\"sed\"><a href=\"javascript:void(0)\">" + crrent + "</a></li>";
                        } else {
                            if (suffix.equals("html")) {
                                temPage += "<li><a href=\"" + url + "_" + i + ".html\">" + i + "</a></li>";
                            } else {
                                if (url.indexOf("?") < 0) {
                                    temPage += "<li><a href=\"" + url + "?page=" + i + "\">" + i + "</a></li>";
                                } else {
                                    temPage += "<li><a href=\"" + url + "&page=" + i + "\">" + i + "</a></li>";
                                }
                            }
                        }
                    }
                }
                if (suffix.equals("html")) {
                    temPage += "<li class=\"last\"><a href=\"" + url + "_" + sumPage + ".html\">末页</a></li>" +
                            "<li class=\"next\"><a href=\"" + url + "_" + next + ".html\">下一页>></a></li></div>";
                } else {
                    if (url.indexOf("?") < 0) {
                        temPage += "<li class=\"last\"><a href=\"" + url + "?page=" + sumPage + "\">末页</a></li>" +
                                "<li class=\"next\"><a href=\"" + url + "?page=" + next + "\">下一页>></a></li></div>";
                    } else {
                        temPage += "<li class=\"last\"><a href=\"" + url + "&page=" + sumPage + "\">末页</a></li>" +
                                "<li class=\"next\"><a href=\"" + url + "&page=" + next + "\">下一页>></a></li></div>";
                    }
                }
            } else {
                // Overwrites the whole string, so the empty bar is a complete div on its own.
                temPage = "<div class=\"pages\">分页暂无</div>";
            }
            pageString = temPage;

        }

        return pageString;
    }

    public Integer getMenuId() {
        return menuId;
    }

    public void setMenuId(Integer menuId) {
        this.menuId = menuId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setPageString(String pageString) {

        this.pageString = pageString;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getCrrent() {
        return crrent;
    }

    public void setCrrent(Integer crrent) {
        this.crrent = crrent;
    }

    public Integer getSumPage() {
        return sumPage;
    }

    public void setSumPage(Integer sumPage) {
        this.sumPage = sumPage;
    }

    public String getUser() {

        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

}
