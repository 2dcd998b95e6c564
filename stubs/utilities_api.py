#!/usr/bin/env python3
# Stand-in for the common utilities API, which can't be reached here: answers the country and currency
# lookups that CountryServices and CurrencyServices make, from the small table below.
# Start: python3 stubs/utilities_api.py PORT   (then run the library with -DurlCommonUtilities=http://127.0.0.1:PORT/api/v1/)
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

CURRENCIES = [
    {"id": "1", "name": "Kuwaiti Dinar", "code": "KWD"},
    {"id": "2", "name": "Saudi Riyal", "code": "SAR"},
    {"id": "3", "name": "UAE Dirham", "code": "AED"},
    {"id": "4", "name": "Bahraini Dinar", "code": "BHD"},
]
COUNTRIES = [
    {"id": "1", "name": "Kuwait", "iso2": "KW", "currency": "KWD"},
    {"id": "2", "name": "Saudi Arabia", "iso2": "SA", "currency": "SAR"},
    {"id": "3", "name": "United Arab Emirates", "iso2": "AE", "currency": "AED"},
    {"id": "4", "name": "Bahrain", "iso2": "BH", "currency": "BHD"},
]


def find(rows, key, value):
    return next((row for row in rows if row[key].upper() == value.upper()), None)


def lookup(path):
    parts = path.strip("/").split("/")
    if parts[:2] != ["api", "v1"]:
        return None
    parts = parts[2:]
    if len(parts) == 3 and parts[:2] == ["country", "iso"]:
        return find(COUNTRIES, "iso2", parts[2])
    if len(parts) == 2 and parts[0] == "country":
        return find(COUNTRIES, "id", parts[1])
    if len(parts) == 3 and parts[:2] == ["currency", "iso"]:
        # called with a currency code, or with a country's ISO2 for that country's currency
        country = find(COUNTRIES, "iso2", parts[2])
        return find(CURRENCIES, "code", country["currency"] if country else parts[2])
    if len(parts) == 2 and parts[0] == "currency":
        return find(CURRENCIES, "id", parts[1])
    return None


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        row = lookup(self.path.split("?")[0])
        body = json.dumps(row if row else {"error": "not found"}).encode()
        self.send_response(200 if row else 404)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8090
    print(f"utilities API stand-in on http://127.0.0.1:{port}/api/v1/", flush=True)
    HTTPServer(("127.0.0.1", port), Handler).serve_forever()
