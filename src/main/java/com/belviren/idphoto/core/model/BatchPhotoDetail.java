package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * What a receipt order item carries besides its photo: where and for whom the receipt is made.
 */
public class BatchPhotoDetail implements Serializable {
    public City city;
    public Department department;
    public boolean household;
    public ChoiceItem identificationType;
    public String identificationNumber;
    public PhotoSource photoSource;
    public boolean softcopy;
}
