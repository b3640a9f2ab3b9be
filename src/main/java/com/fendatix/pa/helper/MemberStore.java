/*
 * Persists a member profile as separate shared-preference entries and rebuilds it from them.
 * saveMember flattens a MemberBean and its nested MemberInfoBean into keys, also deriving a
 * display authentication status and an ev card placeholder. loadMember reads the same keys back
 * with defaults and rebuilds the MemberBean, MemberInfoBean and InfoBean tree. The single-field
 * save methods overwrite one key each, so a later loadMember picks up the change without a full
 * saveMember.
 */
package com.fendatix.pa.helper;

import android.content.Context;

import com.fendatix.pa.bean.InfoBean;
import com.fendatix.pa.bean.MemberBean;
import com.fendatix.pa.bean.MemberInfoBean;
import com.fendatix.pa.codec.AppConstants;

public class MemberStore {

    /**
     * Every key falls back to a default when absent: empty strings, 0 for integers, and "未绑定" for
     * evCard, the same placeholder saveMember writes for a missing card number. The integer keys
     * are cast to Integer, so they must have been stored as Integer values, as the save methods
     * here do.
     */
    public static MemberBean loadMember(Context context) {
        MemberBean member = new MemberBean();
        String userName = SharedPrefsHelper.get(context, "username", "").toString();
        int sex = (Integer) SharedPrefsHelper.get(context, "sex", Integer.valueOf(0));
        String contactPerson = SharedPrefsHelper.get(context, "contactinfo", "").toString();
        String mobile = SharedPrefsHelper.get(context, "phone", "").toString();
        String header = SharedPrefsHelper.get(context, "header", "").toString();
        int status = (Integer) SharedPrefsHelper.get(context, "status", Integer.valueOf(0));
        String address = SharedPrefsHelper.get(context, "address", "").toString();
        String relation = SharedPrefsHelper.get(context, "relation", "").toString();
        String contact = SharedPrefsHelper.get(context, "contact", "").toString();
        SharedPrefsHelper.get(context, "authenticationStatus", "未认证").toString();
        String evCard = SharedPrefsHelper.get(context, "evCard", "未绑定").toString();
        int vDrive = (Integer) SharedPrefsHelper.get(context, "vdrive", Integer.valueOf(0));
        int vReal = (Integer) SharedPrefsHelper.get(context, "vreal", Integer.valueOf(0));
        int cardType = (Integer) SharedPrefsHelper.get(context, "cardType", Integer.valueOf(0));
        String cardNo = SharedPrefsHelper.get(context, "cardNo", "").toString();
        String cardImage = SharedPrefsHelper.get(context, "cardImage", "").toString();
        String driveNo = SharedPrefsHelper.get(context, "driveNo", "").toString();
        String driveImage = SharedPrefsHelper.get(context, "driveImage", "").toString();

        member.setName(userName);
        member.setSex(sex);
        member.setPerson(contactPerson);
        member.setStatus(status);
        member.setCertifyType(cardType);
        member.setCertifyNum(cardNo);
        member.setCertifyImage(cardImage);
        member.setDriverImage(driveImage);
        member.setDriverNum(driveNo);
        MemberInfoBean memberInfo = new MemberInfoBean();
        memberInfo.setMobile(mobile);
        memberInfo.setHeader(header);
        memberInfo.setEvcardNo(evCard);
        memberInfo.setVDrive(vDrive);
        memberInfo.setVReal(vReal);
        InfoBean info = new InfoBean();
        info.setAddress(address);
        info.setRelation(relation);
        info.setContact(contact);
        // The contactinfo value fills both the member's person and the nested InfoBean's person,
        // and relation is likewise set on both the member and the InfoBean.
        info.setPerson(contactPerson);
        member.setRelation(relation);
        memberInfo.setInfo(info);
        member.setMemberId(memberInfo);

        return member;
    }

    /**
     * Updates only the vdrive key; the stored authenticationStatus is not recomputed, so it keeps
     * whatever the last saveMember derived.
     */
    public static void saveVDrive(int vDrive, Context context) {
        SharedPrefsHelper.put(context, "vdrive", Integer.valueOf(vDrive));
    }

    /**
     * member.getMemberId() is dereferenced repeatedly, so the member must carry a MemberInfoBean;
     * string fields go through nullToEmpty before being stored.
     */
    public static void saveMember(MemberBean member, Context context) {
        SharedPrefsHelper.put(context, "username", AppConstants.nullToEmpty(member.getName()));
        SharedPrefsHelper.put(context, "sex", Integer.valueOf(member.getSex()));
        SharedPrefsHelper.put(context, "contactinfo", AppConstants.nullToEmpty(member.getPerson()));
        SharedPrefsHelper.put(context, "phone", AppConstants.nullToEmpty(member.getMemberId().getMobile()));
        SharedPrefsHelper.put(context, "header", AppConstants.nullToEmpty(member.getMemberId().getHeader()));
        SharedPrefsHelper.put(context, "status", Integer.valueOf(member.getStatus()));
        SharedPrefsHelper.put(context, "address", AppConstants.nullToEmpty(member.getAddress()));
        SharedPrefsHelper.put(context, "relation", AppConstants.nullToEmpty(member.getRelation()));
        SharedPrefsHelper.put(context, "contact", AppConstants.nullToEmpty(member.getContact()));
        SharedPrefsHelper.put(context, "vdrive", Integer.valueOf(member.getMemberId().getVDrive()));
        SharedPrefsHelper.put(context, "vreal", Integer.valueOf(member.getMemberId().getVReal()));
        SharedPrefsHelper.put(context, "cardType", Integer.valueOf(member.getCertifyType()));
        SharedPrefsHelper.put(context, "cardNo", AppConstants.nullToEmpty(member.getCertifyNum()));
        SharedPrefsHelper.put(context, "cardImage", AppConstants.nullToEmpty(member.getCertifyImage()));
        SharedPrefsHelper.put(context, "driveNo", AppConstants.nullToEmpty(member.getDriverNum()));
        SharedPrefsHelper.put(context, "driveImage", AppConstants.nullToEmpty(member.getDriverImage()));
        // Derives the status from vReal and vDrive: both equal to 1 gives "已认证", a 3 in either
        // gives "认证失败", otherwise a 2 in either gives "等待认证". For example vReal 1 and vDrive 2
        // stays "未认证" after the first check, skips the failure check, then becomes "等待认证"; vReal 1
        // and vDrive 3 ends as "认证失败".
        String aut = "未认证";
        if (member.getMemberId().getVReal() == 1 && member.getMemberId().getVDrive() == 1) {
            aut = "已认证";
        }
        // These checks run after the verified check so they override it, and their order makes
        // failure win over waiting when one flag is 2 and the other 3.
        if (member.getMemberId().getVReal() == 3 || member.getMemberId().getVDrive() == 3) {
            aut = "认证失败";
        } else if (member.getMemberId().getVReal() == 2 || member.getMemberId().getVDrive() == 2) {
            aut = "等待认证";
        }
        SharedPrefsHelper.put(context, "authenticationStatus", aut);
        String evCard = member.getMemberId().getEvcardNo();
        // A null or empty card number is stored as the placeholder text, so loadMember returns the
        // same value whether the key was saved this way or never saved.
        if (evCard == null || evCard.equals("")) {
            evCard = "未绑定";
        }
        SharedPrefsHelper.put(context, "evCard", evCard);
    }

    /**
     * Unlike saveMember, the single-field setters store the value exactly as given, without
     * nullToEmpty.
     */
    public static void saveContactInfo(String contactInfo, Context context) {
        SharedPrefsHelper.put(context, "contactinfo", contactInfo);
    }

    /**
     * Like saveVDrive, this leaves authenticationStatus as last derived by saveMember.
     */
    public static void saveVReal(int vReal, Context context) {
        SharedPrefsHelper.put(context, "vreal", Integer.valueOf(vReal));
    }

    public static void saveContact(String contact, Context context) {
        SharedPrefsHelper.put(context, "contact", contact);
    }

    public static void saveCertifyType(int type, Context context) {
        SharedPrefsHelper.put(context, "cardType", Integer.valueOf(type));
    }

    public static void saveRelation(String relation, Context context) {
        SharedPrefsHelper.put(context, "relation", relation);
    }

    public static void saveAddress(String address, Context context) {
        SharedPrefsHelper.put(context, "address", address);
    }

    public static void saveUsername(String username, Context context) {
        SharedPrefsHelper.put(context, "username", username);
    }

    public static void saveCardNo(String cardNo, Context context) {
        SharedPrefsHelper.put(context, "cardNo", cardNo);
    }

    public static void saveCardImage(String cardImage, Context context) {
        SharedPrefsHelper.put(context, "cardImage", cardImage);
    }

    public static void saveDriveNo(String driveNo, Context context) {
        SharedPrefsHelper.put(context, "driveNo", driveNo);
    }

    public static void saveDriveImage(String driveImage, Context context) {
        SharedPrefsHelper.put(context, "driveImage", driveImage);
    }

    /**
     * Stores the value as given, so an empty string is kept rather than replaced by the
     * placeholder saveMember would write.
     */
    public static void saveEvCard(String evCard, Context context) {
        SharedPrefsHelper.put(context, "evCard", evCard);
    }

}
