/*
 * Wraps a response payload in a nested DATA object, which may in turn hold one Details record;
 * this class adds only the data field to what CommonDataBean provides. Every figure in DATA is
 * kept as a String, so any caller doing arithmetic must parse it and handle null or non-numeric
 * text itself. DATA and Details are non-static inner classes, so each instance is tied to an
 * enclosing object: building one needs a CheckInfoBean, or a DATA, to create it from. The toString
 * methods chain, so printing a DATA also prints its Details.
 */
package com.fendatix.pa.bean;

public class CheckInfoBean extends CommonDataBean{

    /**
     * Null until setData is called; getData hands it back unchanged, so callers must check for
     * null before reading its fields.
     */
    private DATA data;

    /**
     * Returns the stored reference itself, so changes made through it are visible in this bean.
     */
    public DATA getData() {
        return data;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    /**
     * Inner rather than static: new DATA() works only inside a CheckInfoBean instance, or as
     * outer.new DATA() from elsewhere.
     */
    public class DATA {

        /**
         * All hour and amount fields below are strings; this class does no conversion or
         * validation on them.
         */
        private String maxhours;
        private String memberhours;
        private String money;
        private String coins;
        private String price;
        private String margin;
        private String computekilom;
        private String allhours;
        private String secure;
        private String insure;
        private String noInsureMargin;
        private String hasInsureMargin;
        private String mileageFee;
        private String rent;
        /**
         * Optional nested record; it stays null unless setDetails is called, and toString then
         * prints details=null.
         */
        private Details details;

        public String getMaxhours() {
            return maxhours;
        }

        public String getMemberhours() {
            return memberhours;
        }

        public String getMoney() {
            return money;
        }

        public String getCoins() {
            return coins;
        }

        public String getPrice() {
            return price;
        }

        public String getMargin() {
            return margin;
        }

        public String getComputekilom() {
            return computekilom;
        }

        public String getAllhours() {
            return allhours;
        }

        public String getSecure() {
            return secure;
        }

        public String getInsure() {
            return insure;
        }

        public String getNoInsureMargin() {
            return noInsureMargin;
        }

        public String getHasInsureMargin() {
            return hasInsureMargin;
        }

        public String getMileageFee() {
            return mileageFee;
        }

        public String getRent() {
            return rent;
        }

        public Details getDetails() {
            return details;
        }

        public void setMaxhours(String maxhours) {
            this.maxhours = maxhours;
        }

        public void setMemberhours(String memberhours) {
            this.memberhours = memberhours;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setCoins(String coins) {
            this.coins = coins;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMargin(String margin) {
            this.margin = margin;
        }

        public void setComputekilom(String computekilom) {
            this.computekilom = computekilom;
        }

        public void setAllhours(String allhours) {
            this.allhours = allhours;
        }

        public void setSecure(String secure) {
            this.secure = secure;
        }

        public void setInsure(String insure) {
            this.insure = insure;
        }

        public void setNoInsureMargin(String noInsureMargin) {
            this.noInsureMargin = noInsureMargin;
        }

        public void setHasInsureMargin(String hasInsureMargin) {
            this.hasInsureMargin = hasInsureMargin;
        }

        public void setMileageFee(String mileageFee) {
            this.mileageFee = mileageFee;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public void setDetails(Details details) {
            this.details = details;
        }

        @Override
        public String toString() {
            // Builds a flat text form with each string field in single quotes; a null field shows
            // as the word null inside the quotes, e.g. money='null'.
            return "DATA{" +
                    "maxhours='" + maxhours + '\'' +
                    ", memberhours='" + memberhours + '\'' +
                    ", money='" + money + '\'' +
                    ", coins='" + coins + '\'' +
                    ", price='" + price + '\'' +
                    ", margin='" + margin + '\'' +
                    ", computekilom='" + computekilom + '\'' +
                    ", allhours='" + allhours + '\'' +
                    ", secure='" + secure + '\'' +
                    ", insure='" + insure + '\'' +
                    ", noInsureMargin='" + noInsureMargin + '\'' +
                    ", hasInsureMargin='" + hasInsureMargin + '\'' +
                    ", mileageFee='" + mileageFee + '\'' +
                    ", rent='" + rent + '\'' +
                    ", details=" + details +
                    '}';
        }

        /**
         * Nested one level deeper, so a Details instance needs an enclosing DATA, e.g. data.new
         * Details().
         */
        public class Details {

            private String csgName;
            private String csodPrice;
            private String csodCount;
            /**
             * The only numeric fields here; as primitive longs they read 0 when never set, never
             * null.
             */
            private long csodStart;
            private long csodEnd;
            private String csodTotalReal;

            public String getCsgName() {
                return csgName;
            }

            public String getCsodPrice() {
                return csodPrice;
            }

            public String getCsodCount() {
                return csodCount;
            }

            public long getCsodStart() {
                return csodStart;
            }

            public long getCsodEnd() {
                return csodEnd;
            }

            public String getCsodTotalReal() {
                return csodTotalReal;
            }

            public void setCsgName(String csgName) {
                this.csgName = csgName;
            }

            public void setCsodPrice(String csodPrice) {
                this.csodPrice = csodPrice;
            }

            public void setCsodCount(String csodCount) {
                this.csodCount = csodCount;
            }

            public void setCsodStart(long csodStart) {
                this.csodStart = csodStart;
            }

            public void setCsodEnd(long csodEnd) {
                this.csodEnd = csodEnd;
            }

            public void setCsodTotalReal(String csodTotalReal) {
                this.csodTotalReal = csodTotalReal;
            }

            @Override
            public String toString() {
                // Unlike DATA.toString, the two long fields are printed without quotes, e.g.
                // csodStart=0 when unset.
                return "Details{" +
                        "csgName='" + csgName + '\'' +
                        ", csodPrice='" + csodPrice + '\'' +
                        ", csodCount='" + csodCount + '\'' +
                        ", csodStart=" + csodStart +
                        ", csodEnd=" + csodEnd +
                        ", csodTotalReal='" + csodTotalReal + '\'' +
                        '}';
            }
        }
    }
}
