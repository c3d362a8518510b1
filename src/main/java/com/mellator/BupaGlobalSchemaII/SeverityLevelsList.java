/*
 * Defines the fixed inline list of severity outcomes as a singleton built at class load. Unlike
 * the other inline lists here, each key maps to descriptive text rather than to itself, so readers
 * of the values get descriptions while lookups stay by key. resolve ignores the dates and list
 * parameters and passes this definition to the factory.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDateTime;
import java.util.HashMap;

// Inline Value List
class SeverityLevelsList implements ComponentMetadata, InlineValueListDefinition, InlineValueMapProvider {
    private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
    private int id = 145;
    private String name = "SeverityLevelsList";
    public static InlineValueListDefinition Instance = new SeverityLevelsList();
    HashMap<String, String> valueMap;
    String listType;
    
    private SeverityLevelsList() {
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
        valueMap = new HashMap<String, String>();
        
        listType = "InlineValueList"; 
            // Nine entries follow. Two keys contain a space, such as "NotEligible L4", so a lookup
            // must match that exact text, space included.
            valueMap.put("Pass", "Severity level -1 or 0 or 1"); 
            valueMap.put("RejectOverride", "Severity level 2 - reject but overridable"); 
            valueMap.put("Reject", "Severity level 3 - reject but overridable"); 
            valueMap.put("NotEligible L4", "Severity level 4 - reject but overridable"); 
            valueMap.put("SystemError", "Severity level 5 or 15"); 
            // The escaped quotes are part of the stored description text.
            valueMap.put("SuspendUnknown", "Severity level 6 (where UIQ answer is \"Unknown\")"); 
            valueMap.put("NotEligible L7", "Severity level 7 - benefit head not covered by product"); 
            valueMap.put("SuspendMoneyOut", "Severity level 8 - money outstanding"); 
            valueMap.put("SuspendRerouted", "Severity level 9 - claim re-rerouted to Participating Hospital work queue"); 
    }
}
