/*
 * Holds the home page summary response: an int status code, a message, and a data object grouped
 * into weather, passenger, ticket and parking sections. Each section is a static nested bean of
 * getter/setter pairs, so it can be created without an enclosing instance. The classes do no
 * parsing, checking or defaulting. Any field left unset stays null, or 0 for code.
 */
package com.dravevel.slm;

import java.util.List;

/**
 * rest/homePageData/homeData: {code, message, data:{weather, passenger, ticket, parkSpace}}.
 * Values are Strings because they are shown with setText (aqi + qlty are concatenated).
 */
public class SlmIndex {
    /**
     * This is the status code of the response. Nothing here interprets its values; the caller
     * decides what counts as success.
     */
    private int code;
    private String message;
    /**
     * The field is null until set. Callers reach every section through it, so a missing data
     * object leaves all four sections unavailable.
     */
    private DataBean data;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Groups the four sections. Each one may be null on its own, because the setters accept
     * anything and nothing fills in defaults.
     */
    public static class DataBean {
        private WeatherBean weather;
        private PassengerBean passenger;
        private TicketBean ticket;
        private ParkSpaceBean parkSpace;

        public WeatherBean getWeather() { return weather; }
        public void setWeather(WeatherBean weather) { this.weather = weather; }
        public PassengerBean getPassenger() { return passenger; }
        public void setPassenger(PassengerBean passenger) { this.passenger = passenger; }
        public TicketBean getTicket() { return ticket; }
        public void setTicket(TicketBean ticket) { this.ticket = ticket; }
        public ParkSpaceBean getParkSpace() { return parkSpace; }
        public void setParkSpace(ParkSpaceBean parkSpace) { this.parkSpace = parkSpace; }

        public static class WeatherBean {
            private String aqi;
            private String qlty;
            private String hum;
            /**
             * Forecast days are kept in list order. The bean fixes neither the size nor the order
             * of the list, so code that shows a fixed number of days has to check the size first.
             */
            private List<SevenDaysBean> sevenDays;

            public String getAqi() { return aqi; }
            public void setAqi(String aqi) { this.aqi = aqi; }
            public String getQlty() { return qlty; }
            public void setQlty(String qlty) { this.qlty = qlty; }
            public String getHum() { return hum; }
            public void setHum(String hum) { this.hum = hum; }
            public List<SevenDaysBean> getSevenDays() { return sevenDays; }
            public void setSevenDays(List<SevenDaysBean> sevenDays) { this.sevenDays = sevenDays; }

            /** One forecast day; dayPic is an image URL. */
            public static class SevenDaysBean {
                /**
                 * All three values are free text; no format is parsed or validated here.
                 */
                private String day;
                private String dayPic;
                private String date;

                public String getDay() { return day; }
                public void setDay(String day) { this.day = day; }
                public String getDayPic() { return dayPic; }
                public void setDayPic(String dayPic) { this.dayPic = dayPic; }
                public String getDate() { return date; }
                public void setDate(String date) { this.date = date; }
            }
        }

        /**
         * Every figure is held as a String. Comparing or adding them needs parsing first, and
         * parsing a null or non-numeric value fails.
         */
        public static class PassengerBean {
            private String todayNum;
            private String loadDegree;
            private String comfort;
            private String yesterDayNum;
            private String brforeYesNum;
            private String lastYearNum;

            public String getTodayNum() { return todayNum; }
            public void setTodayNum(String todayNum) { this.todayNum = todayNum; }
            public String getLoadDegree() { return loadDegree; }
            public void setLoadDegree(String loadDegree) { this.loadDegree = loadDegree; }
            public String getComfort() { return comfort; }
            public void setComfort(String comfort) { this.comfort = comfort; }
            public String getYesterDayNum() { return yesterDayNum; }
            public void setYesterDayNum(String yesterDayNum) { this.yesterDayNum = yesterDayNum; }
            public String getBrforeYesNum() { return brforeYesNum; }
            public void setBrforeYesNum(String brforeYesNum) { this.brforeYesNum = brforeYesNum; }
            public String getLastYearNum() { return lastYearNum; }
            public void setLastYearNum(String lastYearNum) { this.lastYearNum = lastYearNum; }
        }

        /**
         * Nothing checks that sum relates to onNum and offNum.
         */
        public static class TicketBean {
            private String sum;
            private String onNum;
            private String offNum;

            public String getSum() { return sum; }
            public void setSum(String sum) { this.sum = sum; }
            public String getOnNum() { return onNum; }
            public void setOnNum(String onNum) { this.onNum = onNum; }
            public String getOffNum() { return offNum; }
            public void setOffNum(String offNum) { this.offNum = offNum; }
        }

        /**
         * The figures are kept as text, and the bean does not check that totalPark equals
         * usedParking plus surplusPaking.
         */
        public static class ParkSpaceBean {
            private String totalPark;
            private String usedParking;
            private String surplusPaking;

            public String getTotalPark() { return totalPark; }
            public void setTotalPark(String totalPark) { this.totalPark = totalPark; }
            public String getUsedParking() { return usedParking; }
            public void setUsedParking(String usedParking) { this.usedParking = usedParking; }
            public String getSurplusPaking() { return surplusPaking; }
            public void setSurplusPaking(String surplusPaking) { this.surplusPaking = surplusPaking; }
        }
    }
}
