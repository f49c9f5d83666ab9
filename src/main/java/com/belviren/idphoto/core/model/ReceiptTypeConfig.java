package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * What a receipt type asks for: a department (one of departmentIds), an identification, and for
 * which province and department pairs the household question is asked.
 */
public class ReceiptTypeConfig implements Serializable {
    public boolean requireDepartment;
    public boolean requireIdentification;
    public int[] departmentIds;
    public int[][] householdDepartments;

    public boolean supportsHousehold(int provinceCode, int departmentCode) {
        if (householdDepartments != null) {
            for (int[] pair : householdDepartments) {
                if (pair[0] == provinceCode && pair[1] == departmentCode) {
                    return true;
                }
            }
        }
        return false;
    }
}
