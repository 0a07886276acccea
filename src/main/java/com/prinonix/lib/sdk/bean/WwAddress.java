package com.prinonix.lib.sdk.bean;

import java.io.Serializable;

/**
 * A shipping address of the user (user/address/*). Passed between screens as an extra and
 * cloned while it is edited.
 */
public class WwAddress implements Serializable, Cloneable {
    private int id;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String address;
    private int isDefault;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    /**
     * Province, city and district, as picked in the area selector.
     */
    public String getSelectableAddress() {
        return text(province) + text(city) + text(district);
    }

    /**
     * The area followed by the street address.
     */
    public String getWholeAddress() {
        return getSelectableAddress() + text(address);
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    @Override
    public WwAddress clone() throws CloneNotSupportedException {
        return (WwAddress) super.clone();
    }

    public boolean equals(WwAddress other) {
        return other != null && id == other.id && isDefault == other.isDefault
                && same(name, other.name) && same(phone, other.phone)
                && same(province, other.province) && same(city, other.city)
                && same(district, other.district) && same(address, other.address);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof WwAddress && equals((WwAddress) obj);
    }

    @Override
    public int hashCode() {
        return id;
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
