package com.fendatix.pa.request;

/**
 * Paging arguments plus an optional tag and label. Values are fixed at construction and there are
 * no setters.
 */
public class PageRequest {

    private String tag;
    private String label;
    private int page;
    private int pageSize;

    /**
     * Instantiates a new Page request.
     *
     * @param page     the page
     * @param pageSize the page size
     */
    public PageRequest(int page, int pageSize) {
        // Tag and label are both null.
        this(null, page, pageSize);
    }

    /**
     * Instantiates a new Page request.
     *
     * @param tag page tag
     * @param page     page
     * @param pageSize page size
     */
    public PageRequest(String tag, int page, int pageSize) {
        // The four-argument constructor takes label before tag. Here null goes to label and tag is
        // passed on as tag.
        this(null, tag, page, pageSize);
    }


    /**
     * Instantiates a new Page request.
     * @param label    label
     * @param tag      tag
     * @param page     the page
     * @param pageSize the page size
     */
    public PageRequest(String label, String tag, int page, int pageSize) {
        this.label = label;
        this.tag = tag;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Gets page.
     *
     * @return the page
     */
    public int getPage() {
        return page;
    }

    /**
     * Gets page size.
     *
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Get tag tag.
     *
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }
}
