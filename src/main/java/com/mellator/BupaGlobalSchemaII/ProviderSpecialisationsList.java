/*
 * Defines the fixed inline list of provider specialisations as a singleton, with each key mapped
 * to an identical string. The private constructor runs populate once when the static Instance is
 * created at class load. After that, getListType and getValueMap expose what populate set. resolve
 * ignores the effective and created dates and the list parameters and passes this definition to
 * the supplied factory. Because the list type is "InlineValueList", ValueListResolver leaves both
 * dates null before calling resolve.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

// Inline Value List
class ProviderSpecialisationsList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    /**
     * Fixed identifier reported by getId; it has no setter and does not change.
     */
    private int id = 78;
    private String name = "ProviderSpecialisationsList";
    /**
     * The constructor is private, so this is the only instance the class itself creates.
     */
    public static InlineValueListDefinition Instance = new ProviderSpecialisationsList();
    /**
     * Package-private; populate replaces it with a new map each time it runs.
     */
    HashMap<String, String> valueMap;
    /**
     * Set to "InlineValueList" by populate. ValueListResolver compares this string with
     * "TableValueList" and "SqlQueryValueList" to decide whether to read version dates, so a list
     * of this type always resolves with null dates.
     */
    String listType;
    
    private ProviderSpecialisationsList() {
        populate();
    }
    
    @Override
    public AuthoringMetadata getAuthoringMetadata() {
        return this.metadata;
    }
    
    @Override
    public int getId() {
        return id;
    }
    
    @Override
    public String getName() {
        return name;
    }
    
    @Override
    public InlineValueResolver resolve(ListResultFactory listFactory, LocalDateTime effectiveAsOfDate, LocalDateTime createdAsOfDate, NameValuePair[] listParameters) {
        // The dates and listParameters play no part; the factory receives this definition itself.
        return listFactory.createResolver(this);
    }
    
    @Override
    public String getListType() {
        return listType;
    }
    
    @Override
    public HashMap<String, String> getValueMap() {
        // Returns the field itself, so a caller's changes are seen by later readers and are lost
        // if populate runs again.
        return valueMap;
    }
    
    public void populate() {
        // Starts from an empty map, so a repeated call discards earlier entries.
        valueMap = new HashMap<String, String>();
        
        listType = "InlineValueList"; 
            // Fifty specialisations follow, each key mapped to an identical string; HashMap
            // iteration need not follow the order written here.
            valueMap.put("Network", "Network"); 
            valueMap.put("Evacuation", "Evacuation"); 
            valueMap.put("OutPatient", "OutPatient"); 
            valueMap.put("InPatient", "InPatient"); 
            valueMap.put("Anaesthesiology", "Anaesthesiology"); 
            valueMap.put("Cardiology", "Cardiology"); 
            valueMap.put("DentalSurgery", "DentalSurgery"); 
            valueMap.put("ENT", "ENT"); 
            valueMap.put("Gastroenterology", "Gastroenterology"); 
            valueMap.put("GeneralMedicalPractitioner", "GeneralMedicalPractitioner"); 
            valueMap.put("GeneralSurgery", "GeneralSurgery"); 
            valueMap.put("Neurology", "Neurology"); 
            valueMap.put("ObstetricsGynaecology", "ObstetricsGynaecology"); 
            valueMap.put("Oncology", "Oncology"); 
            valueMap.put("Ophthalmology", "Ophthalmology"); 
            valueMap.put("Orthopaedic", "Orthopaedic"); 
            valueMap.put("Pathology", "Pathology"); 
            valueMap.put("Physiotherapy", "Physiotherapy"); 
            valueMap.put("Psychiatry", "Psychiatry"); 
            valueMap.put("Radiology", "Radiology"); 
            valueMap.put("Rheumatology", "Rheumatology"); 
            valueMap.put("Urology", "Urology"); 
            valueMap.put("VascularSurgery", "VascularSurgery"); 
            valueMap.put("Acupuncture", "Acupuncture"); 
            valueMap.put("Chiropractice", "Chiropractice"); 
            valueMap.put("Homeopathics", "Homeopathics"); 
            valueMap.put("Osteopathy", "Osteopathy"); 
            valueMap.put("HealthHydro", "HealthHydro"); 
            valueMap.put("NatureCureClinic", "NatureCureClinic"); 
            valueMap.put("RehabilitationCentre", "RehabilitationCentre"); 
            valueMap.put("NursingHome", "NursingHome"); 
            valueMap.put("DetoxificationCentre", "DetoxificationCentre"); 
            valueMap.put("Chemists", "Chemists"); 
            valueMap.put("Import", "Import"); 
            valueMap.put("Cardiothoracic", "Cardiothoracic"); 
            valueMap.put("Ambulance", "Ambulance"); 
            valueMap.put("AccidentEmergency", "AccidentEmergency"); 
            valueMap.put("Dietician", "Dietician"); 
            valueMap.put("GeneralMedicine", "GeneralMedicine"); 
            valueMap.put("Genitourinary", "Genitourinary"); 
            valueMap.put("OtherMiscellaneous", "OtherMiscellaneous"); 
            valueMap.put("OccupationalTherapist", "OccupationalTherapist"); 
            valueMap.put("Paediatrics", "Paediatrics"); 
            valueMap.put("Radiotherapy", "Radiotherapy"); 
            valueMap.put("SpeechTherapy", "SpeechTherapy"); 
            valueMap.put("Podiatrists", "Podiatrists"); 
            valueMap.put("MarriageFamilyTherapist", "MarriageFamilyTherapist"); 
            valueMap.put("LicensedMasterSocialWorker", "LicensedMasterSocialWorker"); 
            valueMap.put("LicensedCounsellor", "LicensedCounsellor"); 
            valueMap.put("Pharmacy", "Pharmacy"); 
    }
}
