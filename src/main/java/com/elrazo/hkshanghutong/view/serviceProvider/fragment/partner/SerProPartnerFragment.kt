/*
 * Declares an empty SerProPartnerFragment class with no members or supertype.
 */
package com.elrazo.hkshanghutong.view.serviceProvider.fragment.partner

class SerProPartnerFragment
