package com.dravevel.entity;

import java.util.List;

/** One department (the key of the duty data object) and its members. */
public class DepMemberList {
    private String depMame;
    private List<Member> members;

    public DepMemberList(String depMame, List<Member> members) {
        this.depMame = depMame;
        this.members = members;
    }

    public String getDepMame() { return depMame; }
    public void setDepMame(String depMame) { this.depMame = depMame; }
    public List<Member> getMembers() { return members; }
    public void setMembers(List<Member> members) { this.members = members; }
}
