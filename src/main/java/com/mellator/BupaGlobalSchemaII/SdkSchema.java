/*
 * Builds the engine's schema registry. The constructor creates empty maps for types, code lists
 * and constants, sets the ID to 2 and the name, then calls registerTypes, which fills the type and
 * code-list maps by name with each definition's shared Instance. Lookups then go through three
 * methods: getType returns null for an unknown name, getCodeList throws, and findElement searches
 * only the code lists.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.HashMap;

class SdkSchema implements ComponentMetadata {
        private AuthoringMetadata metadata;
        private int schemaVersion;
        private String schemaName;
        private HashMap<String, InlineValueListDefinition> codeLists;
        private HashMap<String, Object> constants;
        private HashMap<String, EntityNode> types;

        public SdkSchema() {
            // No display name, data type or default value is given, so only the attribute
            // dictionary from AuthoringAttributes carries data.
            this.metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
            this.codeLists = new HashMap<String,InlineValueListDefinition>();
            this.constants = new HashMap<String, Object>();
            this.types = new HashMap<String, EntityNode>();
            // getId returns this value, so the schema reports an ID of 2.
            this.schemaVersion = 2;
            this.schemaName = "BupaGlobalSchemaII";
            // This call must come after the maps are created above, because registerTypes writes
            // into them; calling it earlier would throw a NullPointerException.
            this.registerTypes();
        }

        /**
         * HashMap.put replaces entries by key, so calling this again re-registers the same
         * instances without making duplicates. Keys are exact, case-sensitive names.
         */
        public void registerTypes() {
            this.types.put("RootEntity", RootEntityNode.Instance);
            this.types.put("InRuleRequest", InRuleRequestType.Instance);
            this.types.put("InRuleResponse", ResponseSchema.Instance);
            this.types.put("Member", MemberSchema.Instance);
            this.types.put("Claim", ClaimSchema.Instance);
            this.types.put("ClaimInvoice", ClaimInvoiceSchema.Instance);
            this.types.put("ClaimInvoiceLine", ClaimInvoiceLineDefinition.Instance);
            this.types.put("ClaimHistory", ClaimHistoryDefinition.Instance);
            this.types.put("ClaimInvoiceHistory", ClaimInvoiceHistoryDescriptor.Instance);
            this.types.put("ClaimsInvoiceLineHistory", ClaimsInvoiceLineHistoryNode.Instance);
            this.types.put("ClaimsPerMonth", ClaimsPerMonthSchema.Instance);
            this.types.put("OutcomeMessage", OutcomeMessageDefinition.Instance);
            this.types.put("OutcomeMessageParameter", OutcomeMessageParameterType.Instance);
            this.types.put("ClaimInvoiceResult", ClaimInvoiceResultType.Instance);
            this.types.put("ClaimInvoiceLineResult", ClaimInvoiceLineResultSchema.Instance);
            // Code lists sit in their own map, so a type and a code list can share a name without
            // clashing; getCodeList and findElement read only this map.
            this.codeLists.put("ClaimOverrideReasonsList", ClaimOverrideReasonsInlineList.Instance);
            this.codeLists.put("MedicalDeclarationStatusesList", MedicalDeclarationStatusesInlineList.Instance);
            this.codeLists.put("ProviderSpecialisationsList", ProviderSpecialisationsList.Instance);
            this.codeLists.put("ProcedureTypesList", ProcedureTypesList.Instance);
            this.codeLists.put("DecisionEngineStatusesList", DecisionEngineStatusesList.Instance);
            this.codeLists.put("SeverityLevelsList", SeverityLevelsList.Instance);
        }

        @Override
        public AuthoringMetadata getAuthoringMetadata() { 
            return this.metadata;
        }

        /**
         * Returns null for an unregistered name, unlike getCodeList, so callers must check the
         * result themselves.
         */
        public EntityNode getType(String name) {
            return this.types.get(name);
        }

        public InlineValueListDefinition getCodeList(String name) {
            InlineValueListDefinition cl = this.codeLists.get(name);
            // An unknown name raises the value-list-not-found error instead of returning null:
            // getCodeList("ProcedureTypesList") returns its instance, but a misspelt name throws.
            if (cl == null) {
                throw EngineErrors.valueListNotFound(name);
            }
            return cl;
        }

        /**
         * Only code lists are searched, so a registered type name such as "Claim" also returns
         * null here.
         */
        public Object findElement(String name) {
            // Returns null for an unknown name, so callers raise their own not-found error.
            return this.codeLists.get(name);
        }

        @Override
        public int getId() { 
            // The ID reported through ComponentMetadata is the schema version field, which is 2.
            return this.schemaVersion;
        }
        
        @Override
        public String getName() {
            return this.schemaName;
        }

        public Object getConstant(String key) {
            // Returns null for a missing key; the constants map starts empty and no method of this
            // class adds entries to it.
            return this.constants.get(key);
        }
    }
