/*
 * One page of list results: the items in result and their paging data in pageinfo, accessed
 * through getList/setList and getPage/setPage.
 */
package com.fendatix.pa.bean;

import java.util.List;

public class BaseListBean<T> {
    protected BaseListPageBean pageinfo;
    protected List<T> result;

    public List<T> getList() {
        return result;
    }

    public BaseListPageBean getPage() {
        return pageinfo;
    }


    public void setList(List<T> result) {
        this.result = result;
    }

    public void setPage(BaseListPageBean pageinfo) {
        this.pageinfo = pageinfo;
    }


}
