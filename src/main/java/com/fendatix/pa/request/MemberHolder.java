/*
 * Wraps a single MemberBean that is fixed at construction; there is no setter to replace it.
 */
package com.fendatix.pa.request;

import com.fendatix.pa.bean.MemberBean;

public class MemberHolder {
    private MemberBean member;

    public MemberHolder(MemberBean member) {
        this.member = member;
    }

    public MemberBean getMember() {
        return member;
    }
}
