/*
 * Defines the fixed inline list of procedure types as a singleton built at class load, with each
 * key mapped to itself. resolve ignores the dates and list parameters and passes this definition
 * to the factory. getListType reports "InlineValueList", so ValueListResolver looks up no version
 * dates for it.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

// Inline Value List
class ProcedureTypesList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private int id = 130;
    private String name = "ProcedureTypesList";
    /**
     * Assigned during static initialization, and the constructor runs populate, so the map is
     * filled before any caller can read Instance.
     */
    public static InlineValueListDefinition Instance = new ProcedureTypesList();
    HashMap<String, String> valueMap;
    String listType;
    
    private ProcedureTypesList() {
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
        return listFactory.createResolver(this);
    }
    
    @Override
    public String getListType() {
        return listType;
    }
    
    @Override
    public HashMap<String, String> getValueMap() {
        return valueMap;
    }
    
    public void populate() {
        // Creates a new map on each call, so a repeated call does not keep earlier entries.
        valueMap = new HashMap<String, String>();
        
        listType = "InlineValueList"; 
            // Eight procedure categories follow, each stored with its key as its own value; a
            // repeated key would overwrite an entry rather than add one.
            valueMap.put("ComplexMajor", "ComplexMajor"); 
            valueMap.put("MajorPlus", "MajorPlus"); 
            valueMap.put("Major", "Major"); 
            valueMap.put("Intermediate", "Intermediate"); 
            valueMap.put("Minor", "Minor"); 
            valueMap.put("InPatientNonSurgical", "InPatientNonSurgical"); 
            valueMap.put("EmergencyDental", "EmergencyDental"); 
            valueMap.put("Oncology", "Oncology"); 
    }
}
