package com.belrovio.entity.common;

/**
 * One contact of the phone book.
 */
public class ContactInfoEntity {

    /**
     * name and company have setters but no getters, so they cannot be read from outside.
     */
    private String name;
    private String phone;
    private String email;
    private String address;
    private String company;

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
